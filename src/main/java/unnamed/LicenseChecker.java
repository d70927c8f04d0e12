package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Checks with the licensing service whether the application may be used.
 */
public class LicenseChecker implements ServiceConnection {
    /**
     * Asks the licensing service whether this app may run and records the answer with the device
     * limiter.
     */
    private static final String TAG = "Android LVL";

    /**
     * A handler for running tasks on a background thread.
     */
    Handler handler;

    /**
     * A service connection to Google Play. Google Play does the actual work to
     * handle the licensing request.
     */
    private LicensingService licensingService;

    /**
     * Checks sent to the service and not yet finished.
     */
   final Set<LicenseCheck> checksInProgress = new HashSet<LicenseCheck>();

 /**
    * The list of requests that will be made once the service is bound. This is
    * used for requests that are made before the service binding is connected.
    */
   private final Queue<LicenseCheck> pendingChecks =
           new LinkedList<LicenseCheck>();

   /**
    * The public key for license responses.
    */
   PublicKey publicKey;

   /**
    * The context to use for binding to the service.
    */
   private final Context context;

   /**
    * Decides from stored results whether access is allowed.
    */
   private final DeviceLimiter deviceLimiter;
   /**
    * Set once at construction. When false, checkAccess denies access without contacting the
    * service.
    */
   private final boolean networkAvailable;
   /**
    * The salt for the device identifier.
    */
   private static final byte[] obfuscationSalt =
       new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

   /**
    * A secure random bit source for nonce generation. We share this among all
    * checks.
    */
   private static final SecureRandom random = new SecureRandom();

   /** Lets a finished check be removed from outside this class. */
   static void completeCheck(LicenseChecker checker, LicenseCheck licenseCheck) {
       checker.removeCheck(licenseCheck);
   }

   /**
    * Initializes a new license checker.
    * @param context the context to use for the service connection
    */
   public LicenseChecker(Context context, boolean networkAvailable) {
       this.context = context;
       DeviceIdentifier deviceIdentifier =
               new DeviceIdentifier(context.getPackageName(), "android_id", obfuscationSalt);

       this.deviceLimiter = new DeviceIdLimiter(deviceIdentifier, context);
       // The license key is decoded once. A malformed key throws IllegalArgumentException and
       // stops construction.
       publicKey = decodePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1HajBCr5DUWMrCTWVzPzPNBdP2LPMueL/lrBAA/T1eEWRVRQ9bOF9CV0l99H9HmGRa15+GENjEgAsDDXZkfJ/9Zf5wFL6LbzZCnmzLbTx3JfvWL3yVSBIW9cvr/JMQ5XLVZC6YJcjTuAds59WZrd0gXr2SN8WiNWIdcQQTdqRBlchgJjsTwoLFSyxfaTkjodPtKNqkDwNR8NskQ28RpJRgwfYTx2mP6nXx8B+rbstfHl+txVBeNnm9kSAkfTc3PNj7TWRv9f4czh57MTnLaGxem+7XiSMMRBo1TscZZbApsFGdPr4Y2sePkxPIDLMpg9IZkA713+rAQ0+wtPtIFKUwIDAQAB");

       // The handler gets its own thread, so its work stays off the caller's thread.
       HandlerThread thread = new HandlerThread("background thread");
       thread.start();
       handler = new Handler(thread.getLooper());
       this.networkAvailable = networkAvailable;
   }

   /**
    * Generates a PublicKey instance from a string containing the
    * Base64-encoded public key.
    *
    * @param encodedPublicKey Base64-encoded public key
    * @throws IllegalArgumentException if encodedPublicKey is invalid
    */
   private static PublicKey decodePublicKey(String encodedPublicKey) {
       // A missing RSA algorithm is wrapped as RuntimeException. Bad Base64 or a bad key spec
       // become IllegalArgumentException.
       try {
           byte[] decodedKey = Base64Decoder.decode(encodedPublicKey);
           KeyFactory keyFactory = KeyFactory.getInstance("RSA");
           return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
       } catch (NoSuchAlgorithmException e) {
           throw new RuntimeException(e);
       } catch (Base64DecoderException e) {
           Log.e(TAG, "Could not decode from Base64.");
           throw new IllegalArgumentException(e);
       } catch (InvalidKeySpecException e) {
           Log.e(TAG, "Invalid key specification.");
           throw new IllegalArgumentException(e);
       }
   }

   /**
    * Checks if the user should have access to the app. It also binds the service
    * if necessary.
    *
    * @param callback the callback to process the response
    */
   public synchronized void checkAccess(LicenseCallback callback) {
       // If access is already allowed, let them in.
       if (deviceLimiter.isAllowed()) {
    	   callback.allow(true);
           return;
       }

       callback.onCheckStarted();
       // Without a network, access is denied straight away instead of queueing a check.
       if (networkAvailable) {
       LicenseCheck licenseCheck = new LicenseCheck(
               context, deviceLimiter, new ValidationPolicy(), callback, nextNonce());

       // If the service is connected, we can just add the check to the queue of pending checks.
       if (licensingService != null) {
           pendingChecks.offer(licenseCheck);
           processPendingChecks();
           return;
       }

       // Otherwise, bind to the service and then request the license check
       // when we're connected.
       Log.i(TAG, "Binding to licensing service.");
       try {
           Intent intent = new Intent("com.android.vending.licensing.ILicensingService");
           // The check is queued only if binding succeeds. onServiceConnected then sends it. If
           // binding fails, the check is answered through handleError.
           if (context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
               pendingChecks.offer(licenseCheck);
           } else {
               Log.e(TAG, "Could not bind to service.");
               handleError(licenseCheck);
           }
       } catch (SecurityException e) {
           // Binding without permission reports an application error and queues nothing.
           callback.applicationError(LicenseErrorCode.MISSING_PERMISSION);
       }
       } else {
       	Log.i("Android LVL", "Internet not available. Not checking license.");
       	callback.dontAllow(false);
       }
   }

   /**
    * If the service is connected, then we go through all the pending checks and send
    * each one to the licensing service.
    */
   private void processPendingChecks() {
       // Drains the queue. A failed remote call is answered through handleError, and the other
       // checks are still sent.
       while (true) {
    	   LicenseCheck check = pendingChecks.poll();
           if (check == null) break;
           try {
               Log.i(TAG, "Calling checkLicense on service for " + check.getPackageName());
               
               licensingService.checkLicense(
                       check.getNonce(), check.getPackageName(),
                       new TimeoutCallback(this,check));
               // Only checks that were actually sent are tracked as in progress.
               checksInProgress.add(check);
           } catch (RemoteException e) {
               Log.w(TAG, "RemoteException in checkLicense call.", e);
               handleError(check);
           }
       }
   }

   /**
    * Cleans up completed check (whether or not it's timed out).
    */
   private synchronized void removeCheck(LicenseCheck licenseCheck) {
       checksInProgress.remove(licenseCheck);
       // The service is unbound once the last check in progress finishes.
       if (checksInProgress.isEmpty()) {
           unbindService();
       }
   }

   public synchronized void onServiceConnected(
           ComponentName name, IBinder service) {
       // Pending checks made before the connection was ready are sent now.
       licensingService = LicensingServiceStub.asInterface(service);
       processPendingChecks();
   }

   public synchronized void onServiceDisconnected(ComponentName name) {
       // Called when the connection with the service has been
       // unexpectedly disconnected.
       Log.w(TAG, "Service unexpectedly disconnected.");
       // Clearing the reference makes the next check bind again.
       licensingService = null;
   }

   /**
    * Generates a nonce (a random number used once). We use nonces to avoid
    * replay attacks.
    */
   private int nextNonce() {
       // The nonce is random for each check, taken from a SecureRandom shared by all checks.
       return random.nextInt();
   }
   
   /**
    * Records a retry result and answers the check from the stored policy.
    * 
    * @param check the check that failed
    */
   final synchronized void handleError(LicenseCheck check) {
       // Errors are recorded as a retry. The answer then comes from the limiter's stored state.
       deviceLimiter.applyPolicy(null, LicenseResponse.RETRY);
       if (deviceLimiter.isAllowed()) {
           check.getCallback().allow(true);
       } else {
           check.getCallback().dontAllow(false);
       }
       
   }

   /**
    * Unbinding is skipped if not bound. An already-unbound error is logged, and the reference is
    * cleared either way.
    */
   private void unbindService() {
       if (licensingService != null) {
           try {
               context.unbindService(this);
           } catch (IllegalArgumentException e) {
               Log.e(TAG, "Unable to unbind from licenzing service (already unbound)");
           }
           licensingService = null;
       }
   }

}
