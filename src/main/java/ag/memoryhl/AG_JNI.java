/*
 * Declares JNI entry points into the native AG_JNI library for programming, updating, formatting
 * and querying a dongle, and for saving, opening and resetting project data. The static block
 * loads the library when the class is initialised. If the link fails, the error is only printed,
 * so a later call to any native method fails with UnsatisfiedLinkError. getreturnmasterdetail is
 * the only method written in Java, and it chooses what to do from the os.name property.
 */
package ag.memoryhl;

public class AG_JNI {

    static {
        // The load sits in a static block, so it runs once per class loader, the first time the
        // class is initialised.
        try {
            String libPath = System.getProperty("java.library.path");
            System.out.println(libPath + "Load library successfully");
            System.loadLibrary("AG_JNI");
            System.out.println(libPath + "Load library successfully");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Native code library failed to load." + e);

        }
    }

    public native void AG_Exit();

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
    /**
     * Ignores osstr and always returns an empty string, because usermaster is never reassigned.
     * Only on Windows does it also format the dongle, through a new instance, and the native
     * return code is discarded.
     */
    public String getreturnmasterdetail(String osstr) {

        System.out.println("1");
        String usermaster = "";
        AG_JNI hw = new AG_JNI();
         System.out.println("2");
        String OS = System.getProperty("os.name").toLowerCase();
        if (OS.indexOf("win") >= 0) {
             System.out.println("3");
            hw.AG_FormatDongle();
             System.out.println("4");
            return usermaster;
        } else if (OS.indexOf("mac") >= 0) {
            return "";
        } else if (OS.indexOf("nix") >= 0 || OS.indexOf("nux") >= 0 || OS.indexOf("aix") > 0) {
            return "";
        } else if (OS.indexOf("sunos") >= 0) {
            return "";
        } else {
            return usermaster;
        }

    }

    
    
}
