/*
 * Event object that carries the chosen CityModel to its receivers.
 */
package com.drareza.bdt.model.event.life;

import com.drareza.bdt.model.CityModel;

public class LifeRentCityEvent {

    public CityModel mCity;

    public LifeRentCityEvent(CityModel city) {
        mCity = city;
    }
}
