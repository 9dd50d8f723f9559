/*
 * Builds the seven screens and registers each with Display2 under its own getName(). It keeps them
 * in a fixed array, and getHomeScreen returns slot 0 as the startup screen.
 */
package com.rennedor.breeze;

import unnamed.BaseScreen;
import unnamed.Display2;

final class ScreenRouter {
    private BaseScreen[] screens = new BaseScreen[7];

    public ScreenRouter() {
        this.screens[0] = new RestaurantFinderScreen();

        this.screens[1] = new AboutPage();

        this.screens[2] = new CallScreen();

        this.screens[3] = new DetailsPage();

        this.screens[4] = new MapPage();

        this.screens[5] = new ResultsPage();

        this.screens[6] = new TellAFriendPage();

        for (int i = 0; i < this.screens.length; i++) {
            BaseScreen screen = this.screens[i];
            Display2.registerScreen(screen.getName(), screen);
        }
    }

    public final BaseScreen getHomeScreen() {
        return this.screens[0];
    }
}
