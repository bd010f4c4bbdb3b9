package com.norlanex.base

// Common base of the success, error, loading and idle states
sealed class Resource<out T>
