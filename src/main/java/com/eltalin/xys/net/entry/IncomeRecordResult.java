package com.eltalin.xys.net.entry;

/** An answer that VoicerModelResult names; no request of the app asks for it. */
public class IncomeRecordResult {
}
