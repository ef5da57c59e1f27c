package com.belmevik.library.ad;

/**
 * Wrapper for a Pokkt rewarded video. The Pokkt network is no longer loaded
 * (RewardedVideoGameJoinController.loadPokktRewardAd is empty), so only the controller's field
 * refers to this type and it carries no behaviour.
 */
public class PokktRewardedVideo {
}
