/*
 * Sorts photographers by their featured flag alone, and equal flags tie.
 */
package com.valrorel.photoalbum.model;

import java.util.Comparator;

public class PhotographerComparator implements Comparator<Photographer> {

    private final boolean trueLow;

    public PhotographerComparator(boolean rank) {
        this.trueLow = rank;
    }

    @Override
    public int compare(Photographer o1, Photographer o2) {

        boolean fea1 = o1.getFeatured();
        boolean fea2 = o2.getFeatured();

        // Example: with trueLow true, a featured o1 against an unfeatured o2 gives true^true =
        // false, so -1 puts o1 first; with trueLow false the result is 1.
        return fea1 == fea2 ? 0 : fea1 ^ trueLow ? 1 : -1;

    }
}
