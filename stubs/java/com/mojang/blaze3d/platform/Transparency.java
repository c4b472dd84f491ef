// Stand-in for Blaze3D's Transparency.
package com.mojang.blaze3d.platform;

public enum Transparency { NONE, TRANSLUCENT }
