package com.drareza.bdt.model;

/**
 * One tracking entry of a logistics service (LogisticsServiceModel.flywayTrackData).
 */
public class ExpressQueryDetalsModel {
}
