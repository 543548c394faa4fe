// Stand-in for the ConvenientBanner library's holder factory: one holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
