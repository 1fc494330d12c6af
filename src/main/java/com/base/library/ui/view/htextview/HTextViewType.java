/*
 * Names nine animation styles as enum constants, SCALE through RAINBOW.
 */
package com.base.library.ui.view.htextview;

public enum HTextViewType {
  SCALE,
  EVAPORATE,
  FALL,
  PIXELATE,
  ANVIL,
  SPARKLE,
  LINE,
  TYPER,
  RAINBOW
}
