package com.belmevik.library.model.master;

/**
 * One invite entry from the prediction section of the master data. Callers only count the
 * entries (a non-empty list adds the invite text to a shared message), so no fields are read.
 */
public class Invite {
}
