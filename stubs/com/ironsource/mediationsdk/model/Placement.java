// Stand-in: replaces com.ironsource.mediationsdk.model.Placement from the IronSource mediation SDK
// (not served). The app receives it in callbacks and reads nothing from it.
package com.ironsource.mediationsdk.model;

/** The placement a rewarded video ran in. */
public class Placement {
}
