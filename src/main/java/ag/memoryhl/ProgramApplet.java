/*
 * Exposes dongle programming to an applet by trying the three native backends in a fixed order:
 * AG_JNI, then AG_JNI_TIME, then AG_JNI_NET. It stops at the first backend that returns 0. The
 * backend instances and the last result are kept in fields, and each call overwrites them.
 */
package ag.memoryhl;

import javax.swing.JApplet;

/*
 * Interface for C dll
 */
public class ProgramApplet extends JApplet {

    /**
     * Starts at 1, so a call that gets no native result returns a nonzero value. It is not reset
     * between calls, so a caught exception or an unrecognised OS returns whatever the previous
     * call left.
     */
    int result = 1;
    AG_JNI hw;
    AG_JNI_TIME hw_time;
    AG_JNI_NET hw_net;

    /**
     * Tries each native dongle library in turn until one programs the dongle.
     * Returns 0 on success, or 49/50/51 on Mac, Unix-like and Solaris systems.
     */
    public int getreturnprogram(String AG_Appmaster, String AG_date, String AG_seed,
            String AG_AppVersion, String AG_finalmaster, String licenses, String user) {

        String OS = System.getProperty("os.name").toLowerCase();
        if (OS.indexOf("win") >= 0) {

            try {
                hw = new AG_JNI();
                hw_time = new AG_JNI_TIME();
                hw_net = new AG_JNI_NET();
                result = hw.AG_ProgramDongle(AG_Appmaster, AG_date, AG_seed,
                        AG_AppVersion, AG_finalmaster, licenses, user);
                if (result == 0) {
                    return result;
                }
                result = hw_time.AG_ProgramDongle(AG_Appmaster, AG_date, AG_seed,
                        AG_AppVersion, AG_finalmaster, licenses, user);
                if (result == 0) {
                    return result;
                }
                // The last backend's result is returned as it is, whether or not it is 0.
                result = hw_net.AG_ProgramDongle(AG_Appmaster, AG_date, AG_seed,
                        AG_AppVersion, AG_finalmaster, licenses, user);
                return result;
            } catch (Exception e) {
            }

        } else if (OS.indexOf("mac") >= 0) {
            return 49;
        } else if (OS.indexOf("nix") >= 0 || OS.indexOf("nux") >= 0 || OS.indexOf("aix") >= 0) {
            return 50;
        } else if (OS.indexOf("sunos") >= 0) {
            return 51;
        }
        return result;
    }
}
