/*
 * Reports not licensed at once when the pro switch is off; otherwise runs the base license check
 * against the pro package.
 */
package unnamed;

public class ProLicenseGate extends LicenseGateBase 
{
	@Override
	protected String getLicensedPackage() 
	{
		return "org.fennevel.taskbomb.pro";	
	}
	
	@Override
	public void checkLicense(ServiceBindingContext context, final ProLicenseCallback callback)
	{
		if (!ComponentSwitch.isProLicensed(context.getBaseContext()))
			callback.onNotLicensed();
		
		else
			super.checkLicense(context, callback);
	}
}
