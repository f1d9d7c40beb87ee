/* Stand-in for the 2FA vendor library (com.minkasu.android.twofa), which is not served: only the members the branotia code calls. */
package com.minkasu.android.twofa.model;

import java.io.Serializable;

public class CustomerInfo implements Serializable {
    private String firstName, lastName, email, phone;
    private Address address;

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }
}
