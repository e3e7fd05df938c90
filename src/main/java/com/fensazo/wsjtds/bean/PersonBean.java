/*
 * Immutable row of the person table; head is the avatar file path that deletePerson also deletes.
 */
package com.fensazo.wsjtds.bean;

/**
 * 角色库中的人物：名字与头像图片的路径
 */
public class PersonBean {
    public final long id;
    public final String name;
    public final String head;

    public PersonBean(long id, String name, String head) {
        this.id = id;
        this.name = name;
        this.head = head;
    }
}
