// Stand-in for rosetta's CardCategory: what kind of card it is.
package io.github.raldalio.rosetta;

public enum CardCategory { TUTORIAL, TIP }
