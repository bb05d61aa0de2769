/*
 * Maps a car-type label string to a new list fragment for that type, with each of the ten
 * constants selecting exactly one fragment class.
 */
package com.mibevel.olacarrental.view.fragment;

import com.mibevel.olacarrental.base.BaseFragment;

public class FragmentFactory {

    /**
     * These are the exact values createForCarType compares against by string content; any other
     * spelling matches no case.
     */
    public static final String TYPE_ALL="全部";
    public static final String TYPE_ECONO="经济型";
    public static final String TYPE_COSY="舒适型";
    public static final String TYPE_BUSINESS="商务型";
    public static final String TYPE_ECONO_SUV="经济型SUV";
    public static final String TYPE_COSY_SUV="舒适型SUV";
    public static final String TYPE_DELUXE_SUV="豪华型SUV";
    public static final String TYPE_MPV="MPV";
    public static final String TYPE_DELUXE="豪华型";
    public static final String TYPE_NEW_ENERGY="新能源";

    /**
     * Uses a string switch. An unmatched carType leaves fragment null, so null is returned; a null
     * carType makes the switch throw NullPointerException.
     */
    public static BaseFragment createForCarType(String carType) {
        BaseFragment fragment = null;
        switch (carType) {
            case TYPE_ALL:
                fragment = new AllCarTypeFragment();
                break;
            case TYPE_ECONO:
                fragment = new EconoTypeFragment();
                break;
            case TYPE_COSY:
                fragment = new CosyTypeFragment();
                break;
            case TYPE_ECONO_SUV:
                fragment = new EconoSUVTypeFragment();
                break;
            case TYPE_COSY_SUV:
                fragment = new CosySUVTypeFragment();
                break;
            case TYPE_DELUXE:
                fragment = new DeluxeTypeFragment();
                break;
            case TYPE_DELUXE_SUV:
                fragment = new DeluxeSUVTypeFragment();
                break;
            case TYPE_BUSINESS:
                fragment = new BusinessTypeFragment();
                break;
            case TYPE_MPV:
                fragment = new MPVTypeFragment();
                break;
            case TYPE_NEW_ENERGY:
                fragment = new NewEnergyTypeFragment();
                break;
        }
        return fragment;
    }
}
