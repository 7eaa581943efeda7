/*
 * Wraps a second set of native dongle calls whose program, update and format operations take one
 * extra argument naming a client DLL. The static block loads three libraries in order: AG_JNI,
 * AG_JNI_NET and BastionNetClient. If one fails, the error is printed and the rest are skipped.
 * The three Java methods without the "new" suffix fill the extra argument with the fixed name
 * "BastionNetClient.dll". Callers can therefore use the same seven-argument signatures as AG_JNI
 * and AG_JNI_TIME.
 */
package ag.memoryhl;

import java.io.File;

public class AG_JNI_NET {

    static {
        try {
            String libPath = System.getProperty("java.library.path");
            System.out.println(libPath + "Load library successfully");            
            // All three loads share one try block, so a failure here stops AG_JNI_NET and
            // BastionNetClient from being loaded.
            System.loadLibrary("AG_JNI");
            System.loadLibrary("AG_JNI_NET");
            System.loadLibrary("BastionNetClient");
            System.out.println(libPath + "Load library successfully");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Native code library failed to load." + e);

        }
    }

    public native int AG_ProgramDonglenew(String AG_Appmaster, String AG_date, String AG_seed,
            String license, String AG_finalmaster, String AG_AppVersion, String user, String dllLocal);

    public native int AG_UpdateDonglenew(String AG_Appmaster, String AG_date, String AG_seed,
            String license, String AG_finalmaster, String AG_AppVersion, String user, String dllLocal);

    public native int AG_CheckMaster();

    public native int AG_FormatDonglenew(String dllLocal);

    public native int AG_ProtectData(String AG_Appmaster, String AG_AppVersion);

    public native String AG_masterdetail(String AG_password);

    public native int AG_UpdateMaster();

    public native int AG_ProjectSave(String path, String value);

    public native String AG_ProjectOpen();

    public native int AG_ProjectReset();
    static File dll;

    public int AG_FormatDongle() {
        return AG_FormatDonglenew("BastionNetClient.dll");

    }

    public int AG_ProgramDongle(String AG_Appmaster, String AG_date, String AG_seed,
            String license, String AG_finalmaster, String AG_AppVersion, String user) {

        return AG_ProgramDonglenew(AG_Appmaster, AG_date, AG_seed,
                license, AG_finalmaster, AG_AppVersion, user, "BastionNetClient.dll");

    }

    public int AG_UpdateDongle(String AG_Appmaster, String AG_date, String AG_seed,
            String license, String AG_finalmaster, String AG_AppVersion, String user) {

        return AG_UpdateDonglenew(AG_Appmaster, AG_date, AG_seed,
                license, AG_finalmaster, AG_AppVersion, user, "BastionNetClient.dll");

    }

    /**
     * Constructing an instance forces class initialisation, so running this class only exercises
     * the library loading in the static block.
     */
    public static void main(String[] args) {
        new AG_JNI_NET();
    }
}
