// Stand-in for the Tapjoy SDK (not to be had here): a featured app; there are none here.
package com.tapjoy;

public class TapjoyFeaturedAppObject
{
}
