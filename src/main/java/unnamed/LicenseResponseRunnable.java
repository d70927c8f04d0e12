/*
 * Delivers a license response to the callback of the check it belongs to, passing the response
 * code, signed data, signature and the outer object's public key.
 */
package unnamed;

import android.util.Log;

class LicenseResponseRunnable implements Runnable
{
    final TimeoutCallback owner;
    final int responseCode;
    final String signedData;
    final String signature;

    LicenseResponseRunnable(TimeoutCallback timeoutcallback, int i, String s, String s1)
    {
        super();
        owner = timeoutcallback;
        responseCode = i;
        signedData = s;
        signature = s1;
    }

    @Override
    public void run()
    {
        Log.i("Android LVL", "Received response.");
        // A response for a check that is no longer in checksInProgress is dropped without calling
        // back.
        if (owner.outer.checksInProgress.contains(owner.callback))
        {
            // The timeout is cancelled before the callback runs, and completeCheck runs after it.
            owner.cancelTimeout();
            owner.callback.onLicenseResult(responseCode, signedData, signature, owner.outer.publicKey);
            LicenseChecker.completeCheck(owner.outer, owner.callback);
        }
    }
}
