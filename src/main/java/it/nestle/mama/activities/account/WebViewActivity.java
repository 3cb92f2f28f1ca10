package it.nestle.mama.activities.account;

import it.nestle.mama.activities.abstracts.AbstractActivity;

// TODO: completed by the issue "Account".
public class WebViewActivity extends AbstractActivity {
}
