/*
 * Declares the native methods of the AG_JNI_TIME library with the same names and signatures as
 * AG_JNI's native methods, so callers can use it as an alternative backend. The static block loads
 * only that library, and a failure is printed rather than thrown.
 */
package ag.memoryhl;

public class AG_JNI_TIME {

    static {
        try {
            String libPath = System.getProperty("java.library.path");
            System.out.println(libPath + "Load library successfully");
            System.loadLibrary("AG_JNI_TIME");
            System.out.println(libPath + "Load library successfully");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Native code library failed to load." + e);

        }
    }

    public native int AG_ProgramDongle(String AG_Appmaster, String AG_date, String AG_seed,
            String license, String AG_finalmaster, String AG_AppVersion, String user);

    public native int AG_UpdateDongle(String AG_Appmaster, String AG_date, String AG_seed,
            String license, String AG_finalmaster, String AG_AppVersion, String user);

    public native int AG_CheckMaster();

    public native int AG_FormatDongle();

    public native int AG_ProtectData(String AG_Appmaster, String AG_AppVersion);

    public native String AG_masterdetail(String AG_password);

    public native int AG_UpdateMaster();

    public native int AG_ProjectSave(String path, String value);

    public native String AG_ProjectOpen();

    public native int AG_ProjectReset();

    public static void main(String[] args) {
        // Calls the program operation with fixed numeric strings as arguments and prints the
        // native int result it returns.
        AG_JNI_TIME dongle = new AG_JNI_TIME();
        System.out.println(dongle.AG_ProgramDongle("23", "0", "31", "10", "2015", "0", "0"));
    }
}
