package com.app.tgtg.model.remote

/**
 * Reply of getEnvironmentList: the backend servers a debug build may pick from.
 */
class EnvironmentListResult(val servers: List<Server> = emptyList())
