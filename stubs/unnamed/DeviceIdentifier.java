/*
 * Stand-in for the licensing library's obfuscator input: a plain holder of the package name,
 * device id and salt.
 */
package unnamed;

public class DeviceIdentifier {
	final String packageName;
	final String deviceId;
	final byte[] salt;

	public DeviceIdentifier(String packageName, String deviceId, byte[] salt) {
		this.packageName = packageName;
		this.deviceId = deviceId;
		this.salt = salt;
	}
}
