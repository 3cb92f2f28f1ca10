package it.nestle.mama.activities.contractor;

import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

// TODO: completed by the issue "Checklist, contractions and the module summary".
public class ContractorIntroActivity extends AbstractSlidingActivity {
}
