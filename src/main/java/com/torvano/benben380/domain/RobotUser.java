/*
 * EaseUser subclass whose only constructor is protected and passes null to the superclass.
 */
package com.torvano.benben380.domain;

import com.easemob.easeui.domain.EaseUser;

/**
 * robot user
 *
 */
public class RobotUser extends EaseUser{

    protected RobotUser() {
        super(null);
    }

}
