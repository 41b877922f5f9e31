package com.obvero.core.data.local.db.entity
