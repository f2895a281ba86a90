// Stand-in for the TopOn custom GroMore adapters (com.alex): the stand-in serves its own ads, so none is created.
package com.alex;

public class AlexGromoreRewardedVideoAdapter {
}
