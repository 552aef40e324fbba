// Stand-in for the AdMob SDK (not to be had here): what an ad listener is told about.
package com.google.ads;

public interface Ad
{
}
