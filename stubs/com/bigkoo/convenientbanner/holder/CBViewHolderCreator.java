package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's holder factory (library not served by Maven Central): the banner
 * asks it for a new Holder for every page it builds.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
