/*
 * Configures the shared AppContext when constructed: it sets a device profile, then registers each
 * bundled image under assets/ with its bare file name as the short name. It also fills a private
 * table from page file names to integer ids.
 */
package com.rennedor.breeze;

import com.rennedor.util.AppContext;

import java.util.Hashtable;

final class AssetRegistry {
    private Hashtable pageIds = new Hashtable();

    public AssetRegistry() {
       AppContext context = AppContext.getInstance();
       context.setDeviceProfile("nokias40v3");
       // Each pair maps a resource path to its short name; e.g. "assets/bg.png" is registered as
       // "bg.png".
       context.registerAsset("assets/modeselector_focus.png", "modeselector_focus.png");
       context.registerAsset("assets/menubar.png", "menubar.png");
       context.registerAsset("assets/star.png", "star.png");
       context.registerAsset("assets/shadowdown.png", "shadowdown.png");
       context.registerAsset("assets/modeselector_bg.png", "modeselector_bg.png");
       context.registerAsset("assets/bg.png", "bg.png");
       context.registerAsset("assets/restoicon.png", "restoicon.png");
       context.registerAsset("assets/overlaybg.png", "overlaybg.png");
       context.registerAsset("assets/reviews.png", "reviews.png");
       context.registerAsset("assets/headerbg.png", "headerbg.png");
       context.registerAsset("assets/app-badge.png", "app-badge.png");
       context.registerAsset("assets/badgebg.png", "badgebg.png");

       // The ids run 1 to 7 with no repeats, and index.html is 1.
       this.pageIds.put("call.html", new Integer(3));
       this.pageIds.put("map.html", new Integer(5));
       this.pageIds.put("about.html", new Integer(2));
       this.pageIds.put("details.html", new Integer(4));
       this.pageIds.put("tell-a-friend.html", new Integer(7));
       this.pageIds.put("results.html", new Integer(6));
       this.pageIds.put("index.html", new Integer(1));
    }
}
