package com.obvero.rpm.data.repository
