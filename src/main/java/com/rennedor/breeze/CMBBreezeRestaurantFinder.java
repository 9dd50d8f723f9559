/*
 * Starts the application. startApp initialises AppContext, registers assets and screens, and
 * queues this MIDlet as a Runnable on the TaskScheduler. run() then shows a splash canvas for up
 * to 2.5 seconds before switching Display2 to the home screen by name. The static splashLock is
 * shared between run() and commandAction, so a command can end the splash early.
 */
package com.rennedor.breeze;

import com.rennedor.util.AppContext;
import com.rennedor.util.CascadaMIDlet;
import com.rennedor.util.TaskScheduler;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import unnamed.Display2;

public class CMBBreezeRestaurantFinder extends CascadaMIDlet implements CommandListener {
    private ScreenRouter screenRouter;
    private SplashCanvas splashCanvas;
    private boolean started;

    protected void startApp() {
        // MIDP may call startApp again after a pause, so the flag limits setup to the first call.
        if (!this.started) {
            // This must come before AssetRegistry and run(), which both read
            // AppContext.getInstance().
            AppContext.init(this);

            // The object is kept only for its constructor's registrations in AppContext.
            new AssetRegistry();
            this.screenRouter = new ScreenRouter();
            TaskScheduler.getInstance().enqueue(this);
            this.started = true;
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        // Wakes the splash wait in run() early; outside the wait there is no lock and nothing to
        // wake.
        Object lock = splashLock;
        if (lock != null) {
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * Null outside the splash wait.
     */
    private static volatile Object splashLock = null;

    public void run() {
        try {
            Image image;
            try {
                image = Image.createImage(AppContext.getInstance().getResourcePath("splash.png"));
            } catch (Exception e) {
                image = null;
            }
            if (image != null) {
                this.splashCanvas = new SplashCanvas(this, image, -1, this, new Command("OK", Command.OK, 1));

                splashLock = new Object();
                // The canvas is shown inside the synchronized block, so commandAction cannot take
                // the lock and notify until wait() has released it. An early key press is
                // therefore not lost.
                synchronized (splashLock) {
                    AppContext.getDisplay().setCurrent(this.splashCanvas);
                    try {
                        splashLock.wait(2500L);
                    } catch (InterruptedException e) {
                    }
                }
                splashLock = null;
            }
            this.splashCanvas = null;
            Display2.showScreen(this.screenRouter.getHomeScreen().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
