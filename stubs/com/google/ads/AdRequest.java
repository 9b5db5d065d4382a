// Stand-in for the old ad SDK's AdRequest, which no registry serves: a request carries nothing here.
package com.google.ads;

public class AdRequest {
}
