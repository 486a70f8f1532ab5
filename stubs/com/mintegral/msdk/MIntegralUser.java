// Stand-in for the Mintegral SDK (an outside ad service, not rebuilt here): keeps the user data
// that it is given.
package com.mintegral.msdk;

public class MIntegralUser {

    private int mGender;

    private int mAge;

    public void setGender(int gender) {
        mGender = gender;
    }

    public int getGender() {
        return mGender;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public int getAge() {
        return mAge;
    }
}
