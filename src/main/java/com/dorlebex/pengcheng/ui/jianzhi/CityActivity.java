/*
 * Declares a class with no fields or methods and no base type beyond Object.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

public class CityActivity {
}
