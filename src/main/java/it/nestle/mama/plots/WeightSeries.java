package it.nestle.mama.plots;

import java.util.ArrayList;
import java.util.List;

// TODO: completed by the issue "Weight tracker".
public class WeightSeries extends LinearSeries {

    public List<Object> mPoints = new ArrayList<Object>();

    public int size() { return mPoints.size(); }
}
