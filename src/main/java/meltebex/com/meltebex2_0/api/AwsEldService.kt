package meltebex.com.meltebex2_0.api

import rg.a_2
import rg.o_2

import yd.n_2

interface AwsEldService {
    /**
     * Relative path resolved against the AWS base URL; AwsApiClient attaches the API key to it.
     */
    @o_2("eld/events")
    fun postEldEvents(@a_2 command: Any?): n_2<Any>
}
