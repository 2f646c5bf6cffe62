package com.talvatec.ngr.utils;

import android.widget.CheckBox;

import com.talvatec.ngr.response_model.InstantBitters;
import com.talvatec.ngr.response_model.ReferralProductsResponse;

import java.util.ArrayList;
import java.util.List;

public class AppGlobal {
    // Filter boxes of the right drawer, set by Main2Activity.
    public static CheckBox platinum, gold, silver, open_purchase, premium_sweepstack, sweep_stack, risky_auction, normal_auction;
    public static List<ReferralProductsResponse.Refsalesproductlist> Filterproductlist = new ArrayList<>();
    public static String Available_Points;
    // Instant-sweepstake grace time in seconds, and what the grace timer has left (ms) and used (s).
    public static int millisUntiltime;
    public static long millisUntilFinished;
    public static long time_minus;
    public static List<InstantBitters.InstantsweepstakebiddersBean> listing = new ArrayList<>();
}
