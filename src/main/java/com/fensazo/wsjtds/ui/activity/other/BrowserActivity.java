package com.fensazo.wsjtds.ui.activity.other;

import com.fensazo.wsjtds.zt.ExplainActivity;

/** The browser screen: the same screen as ExplainActivity (extras "url" and "title"). */
public class BrowserActivity extends ExplainActivity {
}
