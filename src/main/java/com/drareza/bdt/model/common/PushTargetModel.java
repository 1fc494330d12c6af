/*
 * Wraps an admin push payload together with its message type.
 */
package com.drareza.bdt.model.common;

import com.drareza.bdt.model.Constant;

public class PushTargetModel {
    public PushTargetAdminModel admin;
    public Constant.MessageType type;
}
