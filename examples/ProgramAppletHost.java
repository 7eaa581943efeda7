import ag.memoryhl.ProgramApplet;

/*
 * Does the part of the browser that hosted ProgramApplet: creates the applet, calls
 * getreturnprogram with the seven values of the command line, in its order, and prints the answer.
 */
public class ProgramAppletHost {

    public static void main(String[] args) {
        ProgramApplet applet = new ProgramApplet();
        // Needs at least seven arguments, or the array access fails before the applet is created
        // or called.
        System.out.println(applet.getreturnprogram(args[0], args[1], args[2], args[3], args[4],
                args[5], args[6]));
    }
}
