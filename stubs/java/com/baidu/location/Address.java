// Stand-in for the unserved Baidu location SDK (com.baidu.location): the address part of a location fix.
package com.baidu.location;

public class Address {

    /** The full address text. */
    public final String address;

    private Address(Builder builder) {
        this.address = builder.address;
    }

    public static class Builder {
        private String address = "";

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
