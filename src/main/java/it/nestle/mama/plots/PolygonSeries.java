package it.nestle.mama.plots;

// TODO: completed by the issue "Weight tracker".
public class PolygonSeries {
}
