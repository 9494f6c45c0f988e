/*
 * Reuses the evaluation data screen unchanged and adds no members of its own.
 */
package com.dormelia.module.shopmgr.activity;

public class AppraiseServiceMgrActivity extends EvaluationDataActivity {
}
