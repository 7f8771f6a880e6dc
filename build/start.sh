#!/bin/bash
# Starts the app in its host, Robolectric: prints each activity reached and leaves a screenshot of
# it in target/screens/.
set -euo pipefail
exec "$(dirname "$0")/test.sh" -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
