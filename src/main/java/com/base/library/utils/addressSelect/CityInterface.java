/*
 * Contract for any model that can report a city name as a string.
 */
package com.base.library.utils.addressSelect;

/**
 * 登记城市名称的接口
 */
public interface CityInterface {
    String getCityName();
}
