/*
 * Starts its own thread on construction, which updates the applet's buffer once and then repaints
 * the applet.
 */
package matti.gui;

class RepaintThread implements Runnable
{
    private MApplet applet;

    public void run()
    {
        applet.updateBuffer();
        applet.repaint();
    }

    RepaintThread(MApplet application)
    {
        applet = application;
        new Thread(this).start();
    }
}
