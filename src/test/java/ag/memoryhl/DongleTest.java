/*
 * Tests for ProgramApplet, AG_JNI, AG_JNI_TIME and AG_JNI_NET. Each test creates an empty file
 * named after a class plus ".dongle" in the working folder, makes calls, then checks the return
 * codes and the lines those calls left in the file. Tests switch the os.name system property to
 * pick each branch. After every test, unplug restores os.name and deletes the files, so no test
 * sees another's state.
 */
package ag.memoryhl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;

/*
 * The jobs, run on the dongle stand-in of stubs/ with the working folder target/.
 */
public class DongleTest {

    /**
     * JUnit 4 builds a new instance for each test method, so this captures os.name before that
     * test changes it.
     */
    String os = System.getProperty("os.name");

    @After
    public void unplug() {
        System.setProperty("os.name", os);
        // Deletes all three names even if the test created none; File.delete just returns false
        // for a missing file.
        for (String name : new String[] {"AG_JNI", "AG_JNI_TIME", "AG_JNI_NET"}) {
            new File(name + ".dongle").delete();
        }
    }

    static File plug(String name) throws Exception {
        File dongle = new File(name + ".dongle");
        // The file starts empty; createNewFile returns false and leaves an existing file alone.
        dongle.createNewFile();
        return dongle;
    }

    static List<String> lines(File dongle) throws Exception {
        return Files.readAllLines(dongle.toPath());
    }

    @Test
    public void appletProgramsTheFirstDongleThatAnswers() throws Exception {
        ProgramApplet applet = new ProgramApplet();
        System.setProperty("os.name", "windows");
        // With no file present the applet answers 1; once the NET file exists it answers 0 and
        // stores the seven arguments in call order.
        assertEquals(1, applet.getreturnprogram("m", "d", "s", "v", "f", "l", "u"));
        File net = plug("AG_JNI_NET");
        assertEquals(0, applet.getreturnprogram("m", "d", "s", "v", "f", "l", "u"));
        assertEquals(Arrays.asList("m", "d", "s", "v", "f", "l", "u"), lines(net));
    }

    @Test
    public void appletAnswersOtherSystems() {
        ProgramApplet applet = new ProgramApplet();
        String[] systems = {"Mac OS X", "Linux", "SunOS"};
        for (int i = 0; i < systems.length; i++) {
            System.setProperty("os.name", systems[i]);
            // The expected codes 49, 50 and 51 come from 49 plus the index, so the order of
            // systems matters.
            assertEquals(49 + i, applet.getreturnprogram("m", "d", "s", "v", "f", "l", "u"));
        }
    }

    @Test
    public void timeMainProgramsItsSampleValues() throws Exception {
        File time = plug("AG_JNI_TIME");
        AG_JNI_TIME.main(new String[0]);
        assertEquals(Arrays.asList("23", "0", "31", "10", "2015", "0", "0"), lines(time));
    }

    @Test
    public void netHandsOnToTheNetworkDongle() throws Exception {
        AG_JNI_NET net = new AG_JNI_NET();
        // Formatting with no file returns 1.
        assertEquals(1, net.AG_FormatDongle());
        File dongle = plug("AG_JNI_NET");
        assertEquals(0, net.AG_ProgramDongle("a", "b", "c", "d", "e", "f", "g"));
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f", "g"), lines(dongle));
        assertEquals(0, net.AG_UpdateDongle("h", "i", "j", "k", "l", "m", "n"));
        assertEquals(Arrays.asList("h", "i", "j", "k", "l", "m", "n"), lines(dongle));
        assertEquals(0, net.AG_FormatDongle());
        assertEquals(Collections.emptyList(), lines(dongle));
    }

    @Test
    public void masterdetailFormatsOnWindowsOnly() throws Exception {
        AG_JNI hw = new AG_JNI();
        File dongle = plug("AG_JNI");
        hw.AG_ProgramDongle("m", "d", "s", "l", "f", "v", "u");
        System.setProperty("os.name", "Linux");
        // On Linux the call returns empty and leaves all seven lines; on windows it returns empty
        // and clears the file.
        assertEquals("", hw.getreturnmasterdetail("Linux"));
        assertEquals(7, lines(dongle).size());
        System.setProperty("os.name", "windows");
        assertEquals("", hw.getreturnmasterdetail("windows"));
        assertEquals(Collections.emptyList(), lines(dongle));
    }

    @Test
    public void nativeCallsReadTheDongle() throws Exception {
        AG_JNI hw = new AG_JNI();
        assertEquals(1, hw.AG_CheckMaster());
        plug("AG_JNI");
        assertEquals(2, hw.AG_CheckMaster());
        // Updating an unprogrammed file returns 2, the same code CheckMaster gives for an empty
        // file.
        assertEquals(2, hw.AG_UpdateDongle("m", "d", "s", "l", "f", "v", "u"));
        hw.AG_ProgramDongle("m", "d", "s", "l", "f", "v", "u");
        assertEquals(0, hw.AG_ProtectData("m", "v"));
        assertEquals(2, hw.AG_ProtectData("m", "w"));
        // Returns empty until UpdateMaster runs. After that, the argument takes the place of the
        // first programmed value.
        assertEquals("", hw.AG_masterdetail("f"));
        assertEquals(0, hw.AG_UpdateMaster());
        assertEquals("f,d,s,l,f,v,u", hw.AG_masterdetail("f"));
        // Saving into the missing folder "none" returns 1.
        assertEquals(1, hw.AG_ProjectSave("none/project", "p"));
        assertEquals(0, hw.AG_ProjectSave("project", "p"));
        assertEquals("p", hw.AG_ProjectOpen());
        assertEquals(0, hw.AG_ProjectReset());
        assertEquals("", hw.AG_ProjectOpen());
        hw.AG_ProjectSave("project", "p");
        // After AG_Exit, the project saved just before opens as empty.
        hw.AG_Exit();
        assertEquals("", hw.AG_ProjectOpen());
    }
}
