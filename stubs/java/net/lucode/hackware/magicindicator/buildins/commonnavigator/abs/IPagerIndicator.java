/*
 * Stand-in for MagicIndicator's IPagerIndicator (not served): the line under the titles, which
 * this app does not use.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
