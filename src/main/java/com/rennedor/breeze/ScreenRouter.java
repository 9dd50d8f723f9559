package com.rennedor.breeze;

import unnamed.BaseScreen;
import unnamed.Display2;

/**
 * Builds the seven screens once and registers each with Display2 under its own name.
 */
final class ScreenRouter {
    /**
     * Size must match the number of screens filled in below, or the registration loop hits a null.
     */
    private BaseScreen[] screens = new BaseScreen[7];

    public ScreenRouter() {
        RestaurantFinderScreen localRestaurantFinderScreen = new RestaurantFinderScreen();
        // Slot 0 is the home screen returned by getHomeScreen.
        this.screens[0] = localRestaurantFinderScreen;

        AboutPage localAboutPage = new AboutPage();
        this.screens[1] = localAboutPage;

        CallScreen localCallPage = new CallScreen();
        this.screens[2] = localCallPage;

        DetailsPage localDetailsPage = new DetailsPage();
        this.screens[3] = localDetailsPage;

        MapPage localMapPage = new MapPage();
        this.screens[4] = localMapPage;

        ResultsPage localResultsPage = new ResultsPage();
        this.screens[5] = localResultsPage;

        TellAFriendPage localTellAFriendPage = new TellAFriendPage();
        this.screens[6] = localTellAFriendPage;

        for (int i = 0; i < this.screens.length; i++) {
            BaseScreen localBaseScreen = this.screens[i];
            // Registering two screens with the same name would leave only one reachable by name.
            Display2.registerScreen(localBaseScreen.getName(), localBaseScreen);
        }
    }

    public final BaseScreen getHomeScreen() {
        return this.screens[0];
    }
}
