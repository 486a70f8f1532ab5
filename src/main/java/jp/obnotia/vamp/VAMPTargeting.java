/*
 * Holds mutable targeting that an adapter reads during load. Gender starts UNKNOWN and the
 * birthday null; the Mintegral test shows FEMALE becoming gender code 2 and the birthday becoming
 * an age.
 */
package jp.obnotia.vamp;

import java.util.Date;

/**
 * The user's gender and birthday, handed on to the ad networks that take them.
 */
public class VAMPTargeting {

    private Gender mGender = Gender.UNKNOWN;

    private Date mBirthday;

    public Gender getGender() {
        return mGender;
    }

    public void setGender(Gender gender) {
        mGender = gender;
    }

    public Date getBirthday() {
        return mBirthday;
    }

    public void setBirthday(Date birthday) {
        mBirthday = birthday;
    }

    public enum Gender {
        MALE,
        FEMALE,
        UNKNOWN
    }
}
